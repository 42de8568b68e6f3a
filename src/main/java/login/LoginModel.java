/*
 * Model contract for login: sends the user grant and answers through the callback.
 */
package login;

import app.base.BaseModel;
import app.base.LoadCallback;

public interface LoginModel extends BaseModel {
    void grantUserAuth(String userId, String nick, String loginType, String token, LoadCallback callback);
}
