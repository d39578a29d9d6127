/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.dravetix.phonelocation;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
