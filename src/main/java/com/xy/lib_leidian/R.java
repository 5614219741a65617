package com.xy.lib_leidian;

public final class R {
  private R() {}
}
