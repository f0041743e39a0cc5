/*
 * Maps a device's XML reply carrying automatic-reboot settings: envelope, then body with error and
 * content, then system, then automaintenance with the reboot day and hour. Body, error and content
 * are required, so a reply without them fails to read. System and everything beneath it is
 * optional and may come back null or zero. Callers must therefore null-check getSystem() and
 * getAutomaintenance() before reading the schedule.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAutoRebootResp {
  @Element
  private Body body;

  public GetAutoRebootResp() {
  }

  public GetAutoRebootResp(Body body) {
    this.body = body;
  }

  public Body getBody() {
    return body;
  }

  public void setBody(Body body) {
    this.body = body;
  }

  @Root(name = "body", strict = false)
  public static class Body {

    @Element
    private int error;

    @Element
    private Content content;

    public Body() {
    }

    public Body(int error, Content content) {
      this.error = error;
      this.content = content;
    }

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
      @Element(name = "system", required = false)
      private SystemInfo system;

        public SystemInfo getSystem() {
            return system;
        }

        public void setSystem(SystemInfo system) {
            this.system = system;
        }
    }

      /**
       * This class is declared inside Body, not inside Content or SystemInfo. Simple XML follows
       * field types rather than Java nesting, so it is still read from the automaintenance element
       * under system.
       */
      @Root(name = "automaintenance", strict = false)
      public static class AutoMaintenance {
        @Element(name = "rebootday", required = false)
        private String rebootday;
        /**
         * This annotation applies to reboothour. A missing hour leaves 0, and a missing day leaves
         * rebootday null.
         */
        @Element(name = "reboothour", required = false)

        private int reboothour;

          public String getRebootday() {
              return rebootday;
          }

          public int getReboothour() {
              return reboothour;
          }

          public void setRebootday(String rebootday) {
              this.rebootday = rebootday;
          }

          public void setReboothour(int reboothour) {
              this.reboothour = reboothour;
          }
      }

    @Root(name = "system", strict = false)
    public static class SystemInfo {
       @Element(name = "automaintenance",required = false)
        private AutoMaintenance automaintenance;

        public AutoMaintenance getAutomaintenance() {
            return automaintenance;
        }

        public void setAutomaintenance(AutoMaintenance automaintenance) {
            this.automaintenance = automaintenance;
        }
    }
  }

}
