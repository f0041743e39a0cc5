/*
 * Maps a device's XML reply for region-entrance alarm settings onto nested classes read by the
 * Simple XML framework, and picks out the event-handler settings of the first channel. The
 * envelope holds a body with an error code and content. The content holds a list of channel
 * elements, each channel holds a regionentrance element, and that holds the eventhandler. Every
 * element is optional and every root is non-strict, so missing elements leave fields null or zero
 * and unknown elements are skipped.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmRegionentranceHandlerResp {
  @Element(required = false)
  private Body body;

  /**
   * Returns the first channel's eventhandler only when the body reports error 0 and every level
   * down to it is present; otherwise it returns null. For example, a body with error 0 and
   * channels 1 and 2 yields channel 1's handler, while error 5 or an empty channel list yields
   * null. The checks run left to right and stop at the first failure, so no getter below a missing
   * level is called.
   */
  public AlarmEventhandlerContent convertToQvAlarmAlarmEventhandlerContentInfo(){
    if (getBody() != null
        && getBody().getError() == 0
        && getBody().getContent() != null
        && getBody().getContent().getChannel() != null
        && !getBody().getContent().getChannel().isEmpty()
        && getBody().getContent().getChannel().get(0) != null
        && getBody().getContent().getChannel().get(0).getLinecrossing() != null
        && getBody().getContent().getChannel().get(0).getLinecrossing().getEventhandler() != null) {
      return getBody().getContent().getChannel().get(0).getLinecrossing().getEventhandler();
    } else {
      return null;
    }
  }

  public Body getBody() {
    return body;
  }

  public void setBody(Body body) {
    this.body = body;
  }

  @Root(name = "body", strict = false)
  public static class Body {
    @Element(required = false)
    private Content content;

    /**
     * The element is optional and the field is an int, so a reply with no error element leaves it
     * at 0, which the conversion treats as success.
     */
    @Element(required = false)
    private int error;

    public Content getContent() {
      return content;
    }

    public int getError() {
      return error;
    }

    public void setContent(Content content) {
      this.content = content;
    }

    public void setError(int error) {
      this.error = error;
    }

    @Root(name = "content", strict = false)
    public static class Content {
      /**
       * Inline list: channel elements sit straight inside content with no wrapper element, and
       * they are read in document order.
       */
      @ElementList(inline = true, required = false)
      private List<Channel> channel;

      public Content(List<Channel> channel) {
        this.channel = channel;
      }

      public Content() {
      }

      public List<Channel> getChannel() {
        return channel;
      }

      public void setChannel(List<Channel> channel) {
        this.channel = channel;
      }


      @Root(name = "channel", strict = false)
      public static class Channel {
        @Element(required = false)
        private int id;

        /**
         * The XML element name is given here, so it, not the field name, decides which child
         * element is read.
         */
        @Element(name = "regionentrance", required = false)
        private Regionentrance linecrossing;

        public Channel() {
        }

        public Channel(int id, Regionentrance linecrossing) {
          this.id = id;
          this.linecrossing = linecrossing;
        }

        public int getId() {
            return id;
        }

        public Regionentrance getLinecrossing() {
            return linecrossing;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLinecrossing(Regionentrance linecrossing) {
            this.linecrossing = linecrossing;
        }

        @Root(name = "regionentrance", strict = false)
        public static class Regionentrance {
            @Element(required = false)
            private AlarmEventhandlerContent eventhandler;

            public Regionentrance(AlarmEventhandlerContent eventhandler) {
                this.eventhandler = eventhandler;
            }

            public Regionentrance() {
            }

            public AlarmEventhandlerContent getEventhandler() {
                return eventhandler;
            }

            public void setEventhandler(AlarmEventhandlerContent eventhandler) {
                this.eventhandler = eventhandler;
            }
        }

      }
    }

  }
}
