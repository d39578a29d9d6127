/*
 * Adds nothing to BaseDto; a request sends only the inherited fields.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class DownloadFileDto extends BaseDto {
}
