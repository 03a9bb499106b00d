// Stand-in for the maker's library (see README).
package com.valdanix.device.util.rest;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class RestTemplateUtils {

    private static final RestTemplate REST_TEMPLATE = new RestTemplate();

    /**
     * POSTs the body as JSON; throws on a failed request or a non-2xx answer.
     */
    public static void post(String url, Object body) {
        ResponseEntity<String> response = REST_TEMPLATE.postForEntity(url, body, String.class);
        if (!response.getStatusCode().is2xxSuccessful()) {
            throw new IllegalStateException("POST " + url + " answered " + response.getStatusCode());
        }
    }
}
