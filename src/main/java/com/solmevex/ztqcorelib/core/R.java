package com.solmevex.ztqcorelib.core;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int black = 0x7f050022;

    public static final int white = 0x7f050318;

    private color() {
    }
  }

  public static final class id {
    public static final int main = 0x7f09019a;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 0x7f0c0025;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0082;

    public static final int ic_launcher_round = 0x7f0e0083;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f10001c;

    private string() {
    }
  }

  public static final class style {
    public static final int Base_Theme_ZtqCoreLib = 0x7f110078;

    public static final int BaseDialog = 0x7f110121;

    public static final int Theme_ZtqCoreLib = 0x7f110286;

    private style() {
    }
  }
}
