// Stand-in for the Aliyun player SDK, not served by any registry: only the members this app calls.
// The stand-in player caches nothing and buffers nothing: these values are only read, logged and passed on.
package com.aliyun.player.alivcplayerexpand.constants;

public class GlobalPlayerConfig {
    public static String CACHE_DIR_PATH = "/player_cache";

    public static class PlayCacheConfig {
        public static boolean mEnableCache;
        public static String mDir;
        public static long mMaxDurationS;
        public static int mMaxSizeMB;
    }

    public static class PlayConfig {
        public static int mStartBufferDuration;
        public static int mHighBufferDuration;
        public static int mMaxBufferDuration;
        public static int mMaxDelayTime;
    }
}
