/*
 * Nested shape: a success flag, then result, then appInfo with downloadUrl; the inner classes are
 * static so fastjson can create them without an outer instance.
 */
package com.dalvirex.meirong.bean;

/**
 * Reply of the version check (LoginPre.getVersion), filled by fastjson.
 */
public class BeanVersion {

    /**
     * Stays false when the reply lacks the field.
     */
    private boolean success;
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * null (no update), "forceUpdate" or "ignoreUpdate".
         */
        private String updateType;
        /**
         * Null when the reply has no appInfo object, since fastjson leaves absent fields at their
         * defaults.
         */
        private AppInfo appInfo;

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }

    public static class AppInfo {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
