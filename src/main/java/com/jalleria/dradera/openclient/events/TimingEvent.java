package com.jalleria.dradera.openclient.events;

/**
 * Browser timing report: the browser's own timing text, stamped by a recording session with the
 * server's start, end and read times of the request that carried it.
 */
public class TimingEvent extends Event {

  private String browserString;
  /**
   * The times stay 0 until they are set; the constructor takes only the browser text.
   */
  private long startTime;
  private long endTime;
  private long readTime;

  /**
   * The browser text is kept as given, including null.
   */
  public TimingEvent(String browserString) {
    this.browserString = browserString;
  }

  public String getBrowserString() {
    return browserString;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setReadTime(long readTime) {
    this.readTime = readTime;
  }

  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    visitor.visit(this);
  }
}
