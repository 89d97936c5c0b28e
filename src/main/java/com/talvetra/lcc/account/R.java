package com.talvetra.lcc.account;

public final class R {
  public static final class anim {
    public static int anim_left_to_right = 2130771991;
    
    public static int anim_right_to_left = 2130771992;
  }
}
