/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.dravetix.core.net.common.vo;

public class TokenInfoVO {
}
