package org.apache.http;

/** Name only; see package-info. */
public interface HttpEntity {
}
