package com.taltalia.qvlib.helper;

import com.taltalia.qvlib.util.LogUtil;

/**
 * Sets up logging and keeps the provider of the app report text (version, device, settings) that
 * goes with a log report.
 */
public class QvAppReportHelper {

    private static final QvAppReportHelper instance = new QvAppReportHelper();

    private ReportInfoProvider reportInfoProvider;

    public interface ReportInfoProvider {
        String getReportInfo();
    }

    public static QvAppReportHelper getInstance() {
        return instance;
    }

    /**
     * logDebug turns the log output on or off. The provider is called each time a report is made.
     */
    public void initLogUtil(boolean logDebug, ReportInfoProvider provider) {
        LogUtil.LogSwitch(logDebug);
        this.reportInfoProvider = provider;
    }

    public String getReportInfo() {
        return reportInfoProvider == null ? "" : reportInfoProvider.getReportInfo();
    }
}
