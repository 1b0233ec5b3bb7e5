package com.talneRo;

/**
 * A utility class that is used by data binding.
 */
public class BR {
  /**
   * Property id 0 stands for all bindable properties when notifying binding changes.
   */
  public static final int _all = 0;
}
