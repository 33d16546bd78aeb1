// Stand-in for the Aliyun player SDK, not served by any registry: only the members this app calls.
package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnInfoListener {
        void onInfo(InfoBean info);
    }
}
