package com.meta.space;

/**
 * Ids of the layout variables used by the data-bound layouts, in name order (0 is "all").
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int task = 2;

  public static final int viewModel = 3;
}
