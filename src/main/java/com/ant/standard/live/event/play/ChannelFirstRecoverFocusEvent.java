package com.ant.standard.live.event.play;

/**
 * @Description 回到第一层
 */
public class ChannelFirstRecoverFocusEvent {
}
