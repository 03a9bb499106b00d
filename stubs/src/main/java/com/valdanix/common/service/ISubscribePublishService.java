// Stand-in for the maker's library (see README).
package com.valdanix.common.service;

import com.valdanix.das.pojo.CacheMsgWrap;

public interface ISubscribePublishService {

    /**
     * Returns once the broker has the message; throws when it could not be sent.
     */
    void publishMessage(String topic, CacheMsgWrap wrap);
}
