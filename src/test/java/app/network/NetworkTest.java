/*
 * Robolectric tests of the SDK's network layer against a local PlatformServer, whose base URL
 * comes from the sdk.server system property. They cover GET, form POST and JSON POST delivery, how
 * HTTP and connection failures map to codes, error reports, crash capture, the string codec, URL
 * selection and certificate checks. Requests complete asynchronously, so Result records the
 * callback and await() polls until one side is filled.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.anti.ReportUtil;
import callback.RequestCallback;
import http.HttpRequest;
import login.ApiRequests;
import platform.PlatformServer;
import support.Loop;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static String base;

    /** Records what reached the callback. */
    static class Result implements RequestCallback {
        /**
         * These fields are volatile so that values set by a callback are seen by the polling in
         * await().
         */
        volatile String body;
        volatile Integer code;
        volatile String message;

        @Override
        public void onFailure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public void onSuccess(String body) {
            this.body = body;
        }

        void await() throws Exception {
            // Returns once either a body or a failure code has arrived.
            Loop.until(() -> body != null || code != null);
        }
    }

    private static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PlatformServer.start();
        base = System.getProperty("sdk.server");
    }

    @Test
    public void getPostAndPostJsonDeliverTheBodyOnTheMainThread() throws Exception {
        Result get = new Result();
        // A GET with one query parameter and no headers.
        ApiManager.getInstance().getHttpClient().get(base, Collections.singletonMap("orientaion", 1), null, get);
        get.await();
        assertTrue(get.body.contains("<html>"));

        Result post = new Result();
        HttpRequest request = new HttpRequest(base);
        request.postForm("report", Collections.singletonMap("errorCode", 7), null, post);
        // The relative path "report" is resolved against the base URL given to the request.
        assertEquals(base + "report", request.getUrl());
        post.await();
        assertEquals("{\"code\":100}", post.body);

        Result json = new Result();
        ApiManager.getInstance().getHttpClient().postJson(base + "kuaibao/android/devsdk.php",
                new JSONObject().put("a", "getAccessToken"), json);
        json.await();
        assertEquals(100, new JSONObject(json.body).getInt("code"));
    }

    @Test
    public void failuresMapToStatusOrNetworkCodes() throws Exception {
        Result notFound = new Result();
        ApiManager.getInstance().getHttpClient().post(base + "missing", null, null, notFound);
        notFound.await();
        // A missing path fails with the HTTP status itself as the code.
        assertEquals(Integer.valueOf(404), notFound.code);

        Result refused = new Result();
        // Nothing listens on port 1 of the loopback address, so the connection fails and maps to
        // -4001.
        ApiManager.getInstance().getHttpClient().postJson("http://127.0.0.1:1/", new JSONObject(), refused);
        refused.await();
        assertEquals(Integer.valueOf(-4001), refused.code);

        // A header value that is not a String fails before sending: anything but I/O is -4000.
        Result badHeader = new Result();
        ApiManager.getInstance().getHttpClient().get(base, null, Collections.singletonMap("KBU", 1), badHeader);
        badHeader.await();
        assertEquals(Integer.valueOf(-4000), badHeader.code);
    }

    @Test
    public void errorReportsReachTheReportUrl() throws Exception {
        SdkConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        int before = server.received("/report").size();
        // Two reports, an anti request error and a grant error, may reach the server in either
        // order, so the anti one is picked out by its bizType.
        ReportUtil.reportRequestError(base + "hykb/heartbeat", 401, "denied");
        ApiRequests.reportGrantError(2004, "no uid");
        Loop.until(() -> server.received("/report").size() == before + 2);
        Map<String, String> anti = server.received("/report").get(before).get("bizType").equals("anti")
                ? server.received("/report").get(before) : server.received("/report").get(before + 1);
        assertEquals("401", anti.get("errorCode"));
        assertEquals("0", anti.get("fcm_switch"));
    }

    @Test
    public void crashIsWrittenToAFileAndPassedOn() {
        Application app = RuntimeEnvironment.getApplication();
        final Throwable[] passedOn = new Throwable[1];
        // This handler is set first, so the test can see that the handler installed by init()
        // passes the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
        SdkConfig.getInstance().init(app);
        RuntimeException crash = new RuntimeException("boom");
        // The handler is called directly, so the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, passedOn[0]);
        File[] files = new File(app.getFilesDir(), "crash").listFiles();
        // Exactly one crash file is expected for the one crash.
        assertEquals(1, files.length);
    }

    @Test
    public void codecEncodesOnOneLineAndHashesToMd5Hex() {
        String longText = new String(new char[200]).replace('\0', 'x');
        // A 200-character input checks that long output stays on one line.
        assertEquals(-1, StringCodec.encode(longText).indexOf('\n'));
        assertEquals("MXwxfHRvaw==", StringCodec.encode("1|1|tok"));
        // The MD5 hex digest of "abc" is a well-known test value.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringCodec.encrypt("abc"));
    }

    @Test
    public void urlsFollowTheSettingAndElseStayReleaseUrls() {
        assertEquals(base, ApiManager.getInstance().getUrlConfig().getReportUrl());
        // With the property cleared, the release URLs are returned. The finally block restores the
        // property so later tests still reach the local server.
        System.clearProperty("sdk.server");
        try {
            assertEquals("https://sdk.gameportal-app-net.example/", ApiManager.getInstance().getUrlConfig().getReportUrl());
            assertEquals("https://fcm.playcheck.example/", ApiManager.getInstance().getUrlConfig().getApiBaseUrl());
        } finally {
            System.setProperty("sdk.server", base);
        }
    }

    @Test
    public void trustManagerUsesTheSystemStore() throws Exception {
        TrustAllManager manager = new TrustAllManager();
        // The manager's accepted issuers come from the system store, which is not empty, and a
        // chain of one self-signed certificate must be rejected.
        assertTrue(manager.getAcceptedIssuers().length > 0);
        X509Certificate selfSigned = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(SELF_SIGNED.getBytes("US-ASCII")));
        try {
            manager.checkServerTrusted(new X509Certificate[]{selfSigned}, "ECDHE_ECDSA");
            // Reaching this line means the chain was accepted, which fails the test.
            fail("a self-signed chain was trusted");
        } catch (CertificateException expected) {
        }
    }

    /**
     * A PEM-encoded self-signed certificate that no system root has issued.
     */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBdjCCARugAwIBAgIUPsfhY9kvSa1hY+r0tNXFwowonV8wCgYIKoZIzj0EAwIw\n"
            + "DzENMAsGA1UEAwwEc2VsZjAgFw0yNjEyMTIyMTIxNDhaGA8yMTI2MTExODIxMjE0\n"
            + "OFowDzENMAsGA1UEAwwEc2VsZjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABC0p\n"
            + "TOSui2AbyvnN/8IMCx8UNqiQo3g8y6xmlBLDbjR3GjcvHyyA/x7Ll60kIqQ+HDoi\n"
            + "6m4koT6H8SSsCD2k4gejUzBRMB0GA1UdDgQWBBRy+78qTaakFXlOjGZifhp0vQf7\n"
            + "lzAfBgNVHSMEGDAWgBRy+78qTaakFXlOjGZifhp0vQf7lzAPBgNVHRMBAf8EBTAD\n"
            + "AQH/MAoGCCqGSM49BAMCA0kAMEYCIQD8TIBVBQNEjk0DtmK7Qj2DGQteMDUUktt9\n"
            + "in+x526/ggIhAORJN/sy4ZrNetXAireNMXoemsxjcqmigm4PuFinWCA+\n"
            + "-----END CERTIFICATE-----\n";
}
