package com.dravetix.core.base;

/**
 * For screens that make no requests of their own.
 */
public class EmptyViewModel extends BaseViewModel {
}
