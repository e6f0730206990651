// Stand-in for the Sobot chat SDK's title display mode (com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode).
package com.sobot.chat.api.enumtype;

public enum SobotChatTitleDisplayMode {
    ShowFixedText
}
