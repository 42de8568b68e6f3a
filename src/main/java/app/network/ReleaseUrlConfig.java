/*
 * Gives the release environment its four fixed base URLs, each wrapped in an ItemInfo. ApiManager
 * installs it as its URL config. Each method builds a new ItemInfo on every call, so a caller that
 * changes the returned object does not affect later calls.
 */
package app.network;

import android.util.Pair;

import layout.ItemInfo;
import layout.ItemSpec;

/**
 * 发布环境URL配置
 * 功能：定义不同服务类型的API地址
 */
public final class ReleaseUrlConfig extends ItemSpec {

    /**
     * 一级服务配置
     *
     * @return 一级服务URL信息
     */
    @Override
    public final ItemInfo primary() {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.title = "https://fcm.playcheck.example/";
        // Only primary also puts a raw Pair of two fixed strings in bounds.
        itemInfo.bounds = new Pair("ptid", "1020");
        return itemInfo;
    }

    /**
     * 二级服务配置
     *
     * @return 二级服务URL信息
     */
    @Override
    public final ItemInfo secondary() {
        ItemInfo itemInfo = new ItemInfo();
        // Only title is set here and in tertiary. The other ItemInfo fields keep their defaults.
        itemInfo.title = "https://www.gameportal.example/";
        return itemInfo;
    }

    /**
     * 三级服务配置
     *
     * @return 三级服务URL信息
     */
    @Override
    public final ItemInfo tertiary() {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.title = "https://api.gameportal-app.example/";
        return itemInfo;
    }


    /**
     * 四级服务配置
     *
     * @return 四级服务URL信息
     */
    @Override
    public final ItemInfo quaternary() {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.title = "https://sdk.gameportal-app.example/";
        // Only quaternary also sets a second URL in description.
        itemInfo.description = "https://sdk.gameportal-app-net.example/";
        return itemInfo;
    }

}
