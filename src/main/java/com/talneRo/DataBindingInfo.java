/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.talneRo;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
