// Stand-in for the maker's library (see README).
package com.valdanix.das.pojo;

import lombok.Data;

@Data
public class CacheMsgWrap {
    private String msgContent;
}
