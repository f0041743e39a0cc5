/*
 * Maps a device's XML reply for region-exiting alarm settings onto Simple XML classes and extracts
 * the event-handler settings of the first channel. Data runs from envelope to body (error code
 * plus content), to content (a list of channel elements), to channel (id plus regionexiting), to
 * regionexiting, and finally to eventhandler. Every element is optional and the roots are
 * non-strict, so absent elements leave null or zero fields and unknown ones are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmRegionexitingHandlerResp {
  @Element(required = false)
  private Body body;

  /**
   * Walks from the body to the first channel's regionexiting handler and returns it only when
   * error is 0 and no level on the way is null or empty; any other case gives null. Only index 0
   * is examined, so a reply with error 0 whose first channel lacks regionexiting returns null even
   * if a later channel has one.
   */
  public AlarmEventhandlerContent convertToQvAlarmAlarmEventhandlerContentInfo(){
    if (getBody() != null
        && getBody().getError() == 0
        && getBody().getContent() != null
        && getBody().getContent().getChannel() != null
        && !getBody().getContent().getChannel().isEmpty()
        && getBody().getContent().getChannel().get(0) != null
        && getBody().getContent().getChannel().get(0).getRegionexiting() != null
        && getBody().getContent().getChannel().get(0).getRegionexiting().getEventhandler() != null){
      return getBody().getContent().getChannel().get(0).getRegionexiting().getEventhandler();
    }else {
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
     * An absent error element leaves this at 0, so such a reply counts as successful in the
     * conversion above.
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

        @Element(name = "regionexiting", required = false)
        private Regionexiting Regionexiting;

        public Channel(int id,Regionexiting regionexiting) {
          this.id = id;
          this.Regionexiting = regionexiting;
        }

        /**
         * The no-argument constructor lets the deserializer create a channel before filling its
         * fields.
         */
        public Channel() {
        }

        public int getId() {
            return id;
        }

        public Regionexiting getRegionexiting() {
            return Regionexiting;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRegionexiting(Regionexiting regionexiting) {
            Regionexiting = regionexiting;
        }

        @Root(name = "regionexiting", strict = false)
        public static class Regionexiting {
            @Element(required = false)
            private AlarmEventhandlerContent eventhandler;

            public Regionexiting() {
            }

            public Regionexiting(AlarmEventhandlerContent eventhandler) {
                this.eventhandler = eventhandler;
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
