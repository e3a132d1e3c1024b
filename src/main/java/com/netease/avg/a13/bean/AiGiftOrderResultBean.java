/*
 * Maps a response whose data object carries a message id string and an int pay order id. The
 * class, its nested DataBean and all their accessors are final, so none can be subclassed or
 * overridden.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public final class AiGiftOrderResultBean extends BaseBean {
   @SerializedName("data")
   private DataBean data;

   public final DataBean getData() {
      return data;
   }

   public final void setData(DataBean data) {
      this.data = data;
   }

   public static final class DataBean {
      @SerializedName("msgId")
      private String msgId;
      @SerializedName("payOrderId")
      private int payOrderId;

      public final String getMsgId() {
         return msgId;
      }

      public final int getPayOrderId() {
         return payOrderId;
      }

      public final void setMsgId(String msgId) {
         this.msgId = msgId;
      }

      public final void setPayOrderId(int payOrderId) {
         this.payOrderId = payOrderId;
      }
   }
}
