package com.taltalia.qvlib;

/**
 * Holds the settings the library's utilities share; init runs once from the Application.
 */
public class QvLibCore {

    private static final QvLibCore instance = new QvLibCore();

    private String applicationId;

    public static QvLibCore getInstance() {
        return instance;
    }

    /**
     * applicationId is the package id; the FileProvider authority is derived from it.
     */
    public void init(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getFileProviderAuthority() {
        return applicationId + ".fileprovider";
    }
}
