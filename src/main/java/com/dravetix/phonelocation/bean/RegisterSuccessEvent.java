/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.dravetix.phonelocation.bean;

public class RegisterSuccessEvent {
}
