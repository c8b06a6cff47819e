/*
 * Stand-in for the Xiaoneng customer-service SDK's chat parameters (cn.xiaoneng.coreapi.ChatParamsBody,
 * a vendor SDK not served by any registry here): the app passes an empty one to Ntalker.startChat.
 */
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
}
