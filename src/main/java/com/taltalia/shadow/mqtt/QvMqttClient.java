/*
 * Wraps the Paho Android MQTT client to give one publish/subscribe connection with listener
 * callbacks. Callers set the URL, client id, credentials and socket factory, and then call init.
 * init builds the client and installs a callback that forwards connection events and messages to
 * the listeners. connect then starts an asynchronous connection whose success arrives through
 * connectComplete. subscribe records each topic in subscribeList, and connectComplete subscribes
 * every recorded topic again, so subscriptions made before a connection or lost with a dropped
 * connection are restored. release tears the client down and forgets the topics.
 */
package com.taltalia.shadow.mqtt;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class QvMqttClient {
  private String clientId;
  private String userName;
  private String password;
  private String serviceUrl;
  private ConnectStatusListener connectStatusListener;
  private MessageListener messageListener;
  /**
   * Topics replayed on every connectComplete and cleared only by release. A CopyOnWriteArrayList
   * lets the callback thread iterate it while subscribe adds to it.
   */
  private final List<SubscribeInfo> subscribeList = new CopyOnWriteArrayList<>();
  private MqttAndroidClient mClient;
  private SSLSocketFactory sslSocketFactory;
  /**
   * These constants are the three MQTT QoS levels, 0 to 2, that are passed straight to Paho.
   */
  public static final int QOS_AT_MOST_ONCE = 0;
  public static final int QOS_AT_LEAST_ONCE = 1;
  public static final int QOS_EXACTLY_ONCE = 2;

  /**
   * Shorthand that sends with message id 0 and QoS 1.
   */
  public void publish(String topic, String msg) {
    publish(topic, msg, 0, QOS_AT_LEAST_ONCE);
  }

  public void subscribe(String topic) {
    subscribe(topic, QOS_AT_LEAST_ONCE);
  }

  /**
   * Returns silently when init has not been called. It does not check the connection, and any
   * exception from Paho, for example when publishing while disconnected, is only logged.
   * deliveryComplete later reads the id back from the delivered message.
   */
  public void publish(String topic, String msg, int messageId, int qos) {
    LogUtil.i("publish topic: " + topic + " ,qos: " + qos + " ,msg: " + msg);
    // Reads the field once into a local, so a release on another thread that nulls mClient cannot
    // cause a failure between the null check and the use.
    MqttAndroidClient client = mClient;
    if (null == client) {
      return;
    }
    try {
      // The payload is encoded with the platform default charset.
      MqttMessage message = new MqttMessage(msg.getBytes());
      message.setQos(qos);
      message.setId(messageId);
      client.publish(topic, message);
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
  }

  /**
   * Matching is by topic string alone. For example, subscribe("a", 1) followed by subscribe("a",
   * 0) keeps qos 1 in the list for later replays, but the second call still subscribes now with
   * qos 0.
   */
  public void subscribe(String topic, int qos) {
    LogUtil.i("subscribe topic: " + topic + " ,qos: " + qos);
    //筛选出没有订阅过的才加入列表
    boolean isExit = false;
    for (SubscribeInfo info : subscribeList) {
      if (info.topic.equals(topic)) {
        isExit = true;
        break;
      }
    }
    if (!isExit) {
      subscribeList.add(new SubscribeInfo(topic, qos));
    }
    // This runs for topics already in the list as well, so a repeated call while connected sends
    // the subscription again.
    realSubscribe(topic, qos);
  }

  /**
   * Skips silently when there is no client or no live connection; the topic is still in
   * subscribeList and goes out in connectComplete.
   */
  private void realSubscribe(String topic, int qos) {
    MqttAndroidClient client = mClient;
    if (null == client) {
      return;
    }
    if (!isConnect()) {
      LogUtil.i("not connect, wait");
      return;
    }
    try {
      LogUtil.i("real subscribe topic: " + topic + " ,qos: " + qos);
      client.subscribe(topic, qos);
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
  }

  /**
   * Drops any live connection first, and needs init to have run and password to be set. onSuccess
   * only logs; listeners learn of success through connectComplete in the callback set by init, and
   * of failure through onConnectFail.
   */
  public void connect() {
    disconnect();
    MqttAndroidClient client = mClient;
    if (null == client) {
      return;
    }
    LogUtil.i("start connect u: " + serviceUrl + " ,un: " + userName);

    try {
      MqttConnectOptions options = new MqttConnectOptions();
      options.setUserName(userName);
      options.setPassword(password.toCharArray());
      // 设置是否清空session,false表示服务器会保留客户端的连接记录，true表示每次连接到服务器都以新的身份连接
      options.setCleanSession(true);
      //保活间隔（秒）
      options.setKeepAliveInterval(SpUtil.getInstance().getP2pMqttKeepAliveSec());
      // Only the factory set before this call is used; changing it later has no effect until the
      // next connect.
      options.setSocketFactory(sslSocketFactory);
      client.connect(options, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
          LogUtil.i("onSuccess");
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
          LogUtil.i("token: " + iMqttToken + " ,exception: " + throwable);
          LogUtil.printStackTrace(throwable);
          throwable.printStackTrace();
          boolean isAuthFail = false;
          if (throwable instanceof MqttSecurityException) {
            MqttSecurityException securityException = (MqttSecurityException) throwable;
            if (securityException.getReasonCode() == MqttException.REASON_CODE_FAILED_AUTHENTICATION) {
              isAuthFail = true;
            }
          }
          if (null != connectStatusListener) {
            // Paho's failed-authentication reason code is reported as -10034; every other connect
            // failure is reported as -1.
            connectStatusListener.onConnectFail(isAuthFail ? -10034 : -1);
          }
        }
      });
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
  }

  /**
   * Does nothing unless a connection is live. A quiesce timeout of 0 closes without waiting for
   * in-flight work to finish.
   */
  public void disconnect() {
    MqttAndroidClient client = mClient;
    if (null == client) {
      return;
    }
    try {
      if (!isConnect()) {
        return;
      }
      LogUtil.i("disconnect");
      client.disconnect(0);
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
  }

  public String getClientId() {
    return clientId;
  }

  public ConnectStatusListener getConnectStatusListener() {
    return connectStatusListener;
  }

  public MessageListener getMessageListener() {
    return messageListener;
  }

  public String getPassword() {
    return password;
  }

  public String getServiceUrl() {
    return serviceUrl;
  }

  public SSLSocketFactory getSslSocketFactory() {
    return sslSocketFactory;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * Calls release first, so a previous client is disconnected and unregistered and its topic list
   * is cleared. The callbacks read the listener fields when they fire, so listeners set after init
   * still receive events.
   */
  public void init() {
    release();
    LogUtil.i("init");
    MqttAndroidClient client = new MqttAndroidClient(SDKVariates.applicationContext, serviceUrl, clientId);
    client.setCallback(new MqttCallbackExtended() {
      // 客户端断开连接
      @Override
      public void connectionLost(Throwable cause) {
        LogUtil.i("connectionLost, cause: " + cause);
        if (null != connectStatusListener) {
          connectStatusListener.onConnectLost();
        }
      }

      // 消息到达
      @Override
      public void messageArrived(String topic, MqttMessage message) throws Exception {
        // A missing message is passed on as the literal text "null".
        String data = "null";
        if (null != message) {
          data = message.toString();
        }
        LogUtil.i("topic: " + topic + " ,payload: " + data);
        if (null != messageListener) {
          messageListener.onMessageArrived(topic, data);
        }
      }

      // 消息发送成功
      @Override
      public void deliveryComplete(IMqttDeliveryToken token) {
        if (null != token) {
          try {
            // Any exception from reading the token's message is caught and logged below, so a bad
            // token cannot break the callback.
            MqttMessage message = token.getMessage();
            LogUtil.i("deliveryComplete, id: " + message.getId());
            if (null != messageListener) {
              messageListener.onMessageSend(message.getId());
            }
          } catch (Exception e) {
            LogUtil.e(e.toString());
          }
        } else {
          LogUtil.i("deliveryComplete");
        }
      }

      @Override
      public void connectComplete(boolean reconnect, String serverURI) {
        LogUtil.i("connectComplete, reconnect: " + reconnect + " ,uri: " + serverURI);
        //自动重连的时候，需重新进行订阅，本次连接已经为连接成功状态
        for (SubscribeInfo info : subscribeList) {
          realSubscribe(info.topic, info.qos);
        }
        if (null != connectStatusListener) {
          connectStatusListener.onConnectComplete();
        }
      }
    });
    mClient = client;
  }

  /**
   * Returns false both when there is no client and when Paho's isConnected throws.
   */
  public boolean isConnect() {
    MqttAndroidClient client = mClient;
    if (null == client) {
      return false;
    }
    boolean isConnect = false;

    try {
      isConnect = client.isConnected();
    } catch (Exception e) {
      LogUtil.d(e.toString());
    }
    return isConnect;
  }

  /**
   * After release, publish, subscribe and connect do nothing until init runs again.
   */
  public void release() {
    disconnect();
    MqttAndroidClient client = mClient;
    if (null == client) {
      return;
    }
    // The field is cleared before resources are unregistered, so calls made on other threads
    // during teardown already see no client.
    mClient = null;
    LogUtil.i("release");
    subscribeList.clear();
    try {
      client.unregisterResources();
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setConnectStatusListener(ConnectStatusListener connectStatusListener) {
    this.connectStatusListener = connectStatusListener;
  }

  public void setMessageListener(MessageListener messageListener) {
    this.messageListener = messageListener;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
    this.sslSocketFactory = sslSocketFactory;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Holds a topic with the QoS it was first subscribed with, for replay after each connect.
   */
  private static final class SubscribeInfo {
    String topic;
    int qos;

    public SubscribeInfo(String topic, int qos) {
      this.topic = topic;
      this.qos = qos;
    }
  }

  /**
   * onConnectFail receives -10034 for an authentication failure and -1 for any other failure.
   */
  public interface ConnectStatusListener {
    void onConnectComplete();

    void onConnectFail(int errorCode);

    void onConnectLost();
  }

  public interface MessageListener {
    /**
     * param is the message payload as text, or "null" when the message was missing.
     */
    void onMessageArrived(String topic, String param);

    void onMessageSend(int messageId);
  }
}
