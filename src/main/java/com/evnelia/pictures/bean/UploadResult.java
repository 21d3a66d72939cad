package com.evnelia.pictures.bean;

/**
 * Answer of the upload-path call. No value of it is read; only a non-null answer counts.
 */
public class UploadResult {
}
