/*
 * Receives each raw packet pushed from the native layer and keeps only chat message frames. It
 * drops repeats by message id and writes a "callback_biz" trace span tagged with the current
 * server address. It then hands the message to the app receiver on the client's receive handler.
 * Protobuf parse errors are printed and swallowed; any other exception goes to the debug listener
 * and is rethrown to the caller.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.message.Frame;
import com.galravan.photon.im.core.gen.PacketReceiverCross;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Map;

/**
 * 消息接收器实现类。
 *
 * <p>每条收到的消息的封包过程：
 *
 * <p>byte[] -> Frame；
 *
 * <p>Frame -> PhotonIMMessage。
 */
final class PhotonIMClient$1 extends PacketReceiverCross {
    final PhotonIMClient client;

    public PhotonIMClient$1(PhotonIMClient client) {
        this.client = client;
    }

    @Override
    public final void method(byte[] packet, long sequence) {
        try {
            final Frame frame = Frame.parseFrom(packet);
            if (frame == null) return;

            // The frame is converted before the type check, so conversion also runs for frames
            // that are then thrown away.
            final PhotonIMMessage message = client.toMessage(frame);

            // 仅处理消息，忽略其他类型的报文
            Frame.CommandType type = Frame.CommandType.forNumber(frame.payloadCase);
            if (type != Frame.CommandType.GMSG &&
                type != Frame.CommandType.MSG &&
                type != Frame.CommandType.CUSTOMMSG
            ) return;

            // 消息没获取成功
            if (message == null) {
                return;
            }

            // Checked before tracing, so a repeated id is neither traced nor delivered.
            if (ImSessionHolder.isDuplicateMessage(message.id)) {
                return;
            }
            ImTraceReporter traceReporter = ImTraceReporter.getInstance();
            String host = PhotonIMClient.getServerAddress(client).host;
            int port = PhotonIMClient.getServerAddress(client).port;
            IMTraceSpan span = traceReporter.buildMessageSpan(message.id, "callback_biz");
            Map<String, Object> annotations = span.getAnnotations();
            annotations.put("ap", host + ":" + port);
            span.setAnnotations(annotations);
            ImTraceReporter.writeSpan(span);

            // 没有消息接收器则直接忽略本条消息
            if (PhotonIMClient.getMessageReceiver(client) == null) {
                return;
            }

            // The trace span is written even when no receiver is set. Delivery runs on the receive
            // handler with zero delay. The receiver is looked up again inside the task because it
            // can be cleared between posting and running.
            PhotonIMClient.postDelayed(PhotonIMClient.getReceiveHandler(client), new Runnable() {
                @Override
                public void run() {
                    try {
                        if (PhotonIMClient.getMessageReceiver(client) != null) {
                            PhotonIMClient.getMessageReceiver(client).onReceiveMessage(message, frame.getText(), frame.sequence);
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 0);

        }catch (InvalidProtocolBufferException ex) {
            ex.printStackTrace();
        }catch (Exception ex) {
            // Reported under the tag "PacketReceiverCross" and then rethrown, so the failure still
            // reaches the code that invoked this receiver.
            PhotonIMClient.PhotonIMDebugFailedListener listener = PhotonIMClient.photonIMDebugFailedListener;
            if (listener != null) {
                listener.onException("PacketReceiverCross",ex);
            }
            throw ex;
        }
    }
}
