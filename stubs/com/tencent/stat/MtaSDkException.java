// Stand-in for the MTA analytics SDK's start-up failure (the analytics service is not rebuilt).
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
