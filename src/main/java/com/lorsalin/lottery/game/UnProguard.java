/*
 * Empty marker interface with no members.
 */
package com.lorsalin.lottery.game;

public interface UnProguard {
}
