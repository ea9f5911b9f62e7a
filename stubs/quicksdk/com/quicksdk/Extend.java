// Stand-in for the channel SDK's Extend (stubs/quicksdk): the channel type of this stand-in channel.
// The game ships the real channel SDK.
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() { return INSTANCE; }

    public int getChannelType() { return 0; }
}
