package kr.co.veldarel.veldarel_admin.api.response;

public class AppVersionResponse extends BaseResponse {
    private AppVersion item;

    public AppVersion getItem() {
        return item;
    }

    /**
     * The newest version code of one app type.
     */
    public static class AppVersion {
        private int app_version_code;

        public int getApp_version_code() {
            return app_version_code;
        }
    }
}
