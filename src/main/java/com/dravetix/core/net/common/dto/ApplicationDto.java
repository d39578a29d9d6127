package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * Registers this device and app install with the server; the BaseDto fields say it all.
 */
public class ApplicationDto extends BaseDto {
}
