package com.alnolix.ingedev.download.ui.actions;

/**
 * Marker object identifying the family of download jobs.
 */
public class DownloadJobFamily {
}
