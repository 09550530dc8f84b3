package com.calbemex;

public final class R {
  private R() {}
}
