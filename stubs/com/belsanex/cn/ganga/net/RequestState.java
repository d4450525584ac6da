// Stand-in for the channel SDK's request states, because the SDK can't be had.
package com.belsanex.cn.ganga.net;

public enum RequestState {
    Started, Finished, Canceled, Error, Stopped
}
