/*
 * Describes an XML document whose root element is content, in the form read and written by the
 * Simple XML framework through its annotations. The document holds one channel, the channel holds
 * one recordconfig, and the recordconfig holds a weekly schedule of seven day elements. Each day
 * holds up to six numbered time slots, and each slot has type, start and end text. Every element
 * is optional, so a tree can be partly filled, and any null reference is simply left out of the
 * XML. The no-argument constructors are the ones the framework uses when reading, so the defaults
 * they set remain for any element missing from the input.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root does not set strict = false, so Simple's default strict reading applies at this level.
 * Unlike the nested types, an unknown child element directly under content fails the read instead
 * of being ignored.
 */
@Root(name = "content")
public class VideoProgramContent {

	/**
	 * When writing, a null channel is omitted and the output is an empty content element. When
	 * reading, a missing channel leaves this field null, because the no-argument constructor does
	 * not create one.
	 */
	@Element(name = "channel", required = false)
	private Channel channel;

	/**
	 * Stores the given channel reference as is. Passing null gives the same result as the
	 * no-argument constructor.
	 */
	public VideoProgramContent(Channel channel) {
		this.channel = channel;
	}

	/**
	 * Simple calls this constructor when reading, then fills the fields from the XML elements it
	 * finds.
	 */
	public VideoProgramContent() {
	}

	public Channel getChannel() {
		return this.channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	/**
	 * strict = false lets reading skip child elements of channel that have no field here, rather
	 * than failing.
	 */
	@Root(name = "channel", strict = false)
	public static class Channel {

		/**
		 * As a primitive int, id can never be null, so writing always emits an id element. On
		 * reading, an absent id keeps whatever value the constructor set.
		 */
		@Element(name = "id", required = false)
		private int id;
		@Element(name = "recordconfig", required = false)
		private Recordconfig recordconfig;

		/**
		 * Sets id to 1 so that a channel read without an id element ends up with id 1 instead of
		 * 0. For example, reading a channel element that holds only a recordconfig element gives
		 * getId() == 1.
		 */
		public Channel() {
			id = 1;
		}

		/**
		 * Sets both fields with no defaults applied. A null recordconfig leaves that element out
		 * when writing.
		 */
		public Channel(int id, Recordconfig recordconfig) {
			this.id = id;
			this.recordconfig = recordconfig;
		}

		public int getId() {
			return id;
		}

		/**
		 * Returns the same instance that was stored, so changes made through it show up in the
		 * next write.
		 */
		public Recordconfig getRecordconfig() {
			return recordconfig;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setRecordconfig(Recordconfig recordconfig) {
			this.recordconfig = recordconfig;
		}

	}

	/**
	 * strict = false makes reading skip unknown children of recordconfig. All five children are
	 * optional, and four of them are written as plain text.
	 */
	@Root(name = "recordconfig", strict = false)
	public static class Recordconfig {

		/**
		 * Each of these four String fields becomes an element whose text is the string value, so
		 * writing and reading keep their content as plain text and do not check it.
		 */
		@Element(name = "recordstream", required = false)
		private String recordstream;
		@Element(name = "prerecord", required = false)
		private String prerecord;
		@Element(name = "redundancy", required = false)
		private String redundancy;
		@Element(name = "recordcontrol", required = false)
		private String recordcontrol;
		/**
		 * The schedule is the only nested object under recordconfig. When it is null the weekly
		 * schedule element is omitted entirely.
		 */
		@Element(name = "schedule", required = false)
		private Schedule schedule;

		/**
		 * Takes the arguments in the order stream, prerecord, redundancy, control, schedule, and
		 * applies none of the defaults the no-argument constructor sets. A null argument means
		 * that element is omitted when writing.
		 */
		public Recordconfig(String recordstream, String prerecord, String redundancy, String recordcontrol, Schedule schedule) {
			this.recordstream = recordstream;
			this.prerecord = prerecord;
			this.redundancy = redundancy;
			this.recordcontrol = recordcontrol;
			this.schedule = schedule;
		}

		/**
		 * Fills three fields with defaults, while recordcontrol and schedule stay null. When
		 * reading an empty recordconfig element, the result is recordstream "main", prerecord "5",
		 * redundancy "false", recordcontrol null and schedule null. Writing a new Recordconfig()
		 * emits just those three elements.
		 */
		public Recordconfig() {
			recordstream = "main";
			prerecord = "5";
			redundancy = "false";
		}

		public String getPrerecord() {
			return prerecord;
		}

		public String getRecordcontrol() {
			return recordcontrol;
		}

		public String getRecordstream() {
			return recordstream;
		}

		public String getRedundancy() {
			return redundancy;
		}

		public Schedule getSchedule() {
			return schedule;
		}

		public void setPrerecord(String prerecord) {
			this.prerecord = prerecord;
		}

		public void setRecordcontrol(String recordcontrol) {
			this.recordcontrol = recordcontrol;
		}

		public void setRecordstream(String recordstream) {
			this.recordstream = recordstream;
		}

		public void setRedundancy(String redundancy) {
			this.redundancy = redundancy;
		}

		public void setSchedule(Schedule schedule) {
			this.schedule = schedule;
		}

	}

	/**
	 * Holds one optional element per weekday, and strict = false skips unknown children when
	 * reading. A day can be left null, and it is then absent from the XML.
	 */
	@Root(name = "schedule", strict = false)
	public static class Schedule {

		@Element(name = "monday", required = false)
		private Monday monday;
		@Element(name = "tuesday", required = false)
		private Tuesday tuesday;
		@Element(name = "wednesday", required = false)
		private Wednesday wednesday;
		@Element(name = "thursday", required = false)
		private Thursday thursday;
		@Element(name = "friday", required = false)
		private Friday friday;
		@Element(name = "saturday", required = false)
		private Saturday saturday;
		@Element(name = "sunday", required = false)
		private Sunday sunday;

		/**
		 * The parameters run Monday through Sunday and each one is stored in the matching field.
		 * Callers must pass them in that order, because the parameter types differ and will not
		 * accept a day in the wrong position.
		 */
		public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
			this.monday = monday;
			this.tuesday = tuesday;
			this.wednesday = wednesday;
			this.thursday = thursday;
			this.friday = friday;
			this.saturday = saturday;
			this.sunday = sunday;
		}

		/**
		 * Leaves all seven days null. Simple uses it when reading, so any day missing from the
		 * input stays null.
		 */
		public Schedule()
		{

		}

		public Friday getFriday() {
			return friday;
		}

		public Monday getMonday() {
			return monday;
		}

		public Saturday getSaturday() {
			return saturday;
		}

		public Sunday getSunday() {
			return sunday;
		}

		public Thursday getThursday() {
			return thursday;
		}

		public Tuesday getTuesday() {
			return tuesday;
		}

		public Wednesday getWednesday() {
			return wednesday;
		}

		public void setFriday(Friday friday) {
			this.friday = friday;
		}

		public void setMonday(Monday monday) {
			this.monday = monday;
		}

		public void setSaturday(Saturday saturday) {
			this.saturday = saturday;
		}

		public void setSunday(Sunday sunday) {
			this.sunday = sunday;
		}

		public void setThursday(Thursday thursday) {
			this.thursday = thursday;
		}

		public void setTuesday(Tuesday tuesday) {
			this.tuesday = tuesday;
		}

		public void setWednesday(Wednesday wednesday) {
			this.wednesday = wednesday;
		}

	}

	/**
	 * Holds up to six slots, time1 to time6. Each slot has its own type, so a slot's position is
	 * fixed by its field and not by the order of elements in the XML.
	 */
	@Root(name = "monday", strict = false)
	public static class Monday {

		/**
		 * The Java field is named time, but its XML element is time1. This is why its accessors
		 * are getTime and setTime, not getTime1.
		 */
		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only time1 and leaves slots two to six null, so writing an object built this way
		 * emits a single time1 element.
		 */
		public Monday(VideoTime time) {
			this.time = time;
		}

		/**
		 * Leaves all six slots null. A monday element read from empty input has no slots.
		 */
		public Monday() {
		}

		/**
		 * The arguments fill slots one to six in order. A null argument leaves that slot out of
		 * the output.
		 */
		public Monday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

	@Root(name = "time1", strict = false)
	public static class VideoTime {

		/**
		 * type, start and end are stored as plain strings, and no format or ordering between start
		 * and end is checked here.
		 */
		@Element(name = "type", required = false)
		private String type;
		@Element(name = "start", required = false)
		private String start;
		@Element(name = "end", required = false)
		private String end;

		/**
		 * The parameter order is type, then start, then end. It differs from the alphabetical
		 * order of the getters below, so callers must not follow the getter order.
		 */
		public VideoTime(String type, String start, String end) {
			this.type = type;
			this.start = start;
			this.end = end;
		}

		public VideoTime() {
		}

		public String getEnd() {
			return end;
		}

		public String getStart() {
			return start;
		}

		public String getType() {
			return type;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * Same shape as VideoTime, and used only for the time2 slot of each day.
	 */
	@Root(name = "time2", strict = false)
	public static class VideoTime2 {

		@Element(name = "type", required = false)
		private String type;
		@Element(name = "start", required = false)
		private String start;
		@Element(name = "end", required = false)
		private String end;

		/**
		 * The same type, start, end order as the VideoTime constructor.
		 */
		public VideoTime2(String type, String start, String end) {
			this.type = type;
			this.start = start;
			this.end = end;
		}

		public VideoTime2() {
		}

		public String getEnd() {
			return end;
		}

		public String getStart() {
			return start;
		}

		public String getType() {
			return type;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * Same shape as VideoTime, and used only for the time3 slot.
	 */
	@Root(name = "time3", strict = false)
	public static class VideoTime3 {

		@Element(name = "type", required = false)
		private String type;
		@Element(name = "start", required = false)
		private String start;
		@Element(name = "end", required = false)
		private String end;

		public VideoTime3(String type, String start, String end) {
			this.type = type;
			this.start = start;
			this.end = end;
		}

		public VideoTime3() {
		}

		public String getEnd() {
			return end;
		}

		public String getStart() {
			return start;
		}

		public String getType() {
			return type;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Same shape as VideoTime, and used only for the time4 slot.
	 */
	@Root(name = "time4", strict = false)
	public static class VideoTime4 {

		@Element(name = "type", required = false)
		private String type;
		@Element(name = "start", required = false)
		private String start;
		@Element(name = "end", required = false)
		private String end;

		public VideoTime4(String type, String start, String end) {
			this.type = type;
			this.start = start;
			this.end = end;
		}

		public VideoTime4() {
		}

		public String getEnd() {
			return end;
		}

		public String getStart() {
			return start;
		}

		public String getType() {
			return type;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * Same shape as VideoTime, and used only for the time5 slot.
	 */
	@Root(name = "time5", strict = false)
	public static class VideoTime5 {

		@Element(name = "type", required = false)
		private String type;
		@Element(name = "start", required = false)
		private String start;
		@Element(name = "end", required = false)
		private String end;

		public VideoTime5(String type, String start, String end) {
			this.type = type;
			this.start = start;
			this.end = end;
		}

		public VideoTime5() {
		}

		public String getEnd() {
			return end;
		}

		public String getStart() {
			return start;
		}

		public String getType() {
			return type;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * Same shape as VideoTime, and used only for the time6 slot.
	 */
	@Root(name = "time6", strict = false)
	public static class VideoTime6 {

		@Element(name = "type", required = false)
		private String type;
		@Element(name = "start", required = false)
		private String start;
		@Element(name = "end", required = false)
		private String end;

		public VideoTime6(String type, String start, String end) {
			this.type = type;
			this.start = start;
			this.end = end;
		}

		public VideoTime6() {
		}

		public String getEnd() {
			return end;
		}

		public String getStart() {
			return start;
		}

		public String getType() {
			return type;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * Same layout as Monday. The tuesday field of Schedule holds it.
	 */
	@Root(name = "tuesday", strict = false)
	public static class Tuesday {

		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only the first slot, as the matching Monday constructor does.
		 */
		public Tuesday(VideoTime time) {
			this.time = time;
		}

		public Tuesday() {
		}

		/**
		 * Fills slots one to six in argument order.
		 */
		public Tuesday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

	/**
	 * Same layout as Monday. The wednesday field of Schedule holds it.
	 */
	@Root(name = "wednesday", strict = false)
	public static class Wednesday {

		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only the first slot and leaves the other five null.
		 */
		public Wednesday(VideoTime time) {
			this.time = time;
		}

		public Wednesday() {
		}

		public Wednesday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

	/**
	 * Same layout as Monday. The thursday field of Schedule holds it.
	 */
	@Root(name = "thursday", strict = false)
	public static class Thursday {

		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only the first slot and leaves the other five null.
		 */
		public Thursday(VideoTime time) {
			this.time = time;
		}

		public Thursday() {
		}

		public Thursday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

	/**
	 * Same layout as Monday. The friday field of Schedule holds it.
	 */
	@Root(name = "friday", strict = false)
	public static class Friday {

		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only the first slot and leaves the other five null.
		 */
		public Friday(VideoTime time) {
			this.time = time;
		}

		public Friday() {
		}

		public Friday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

	@Root(name = "Saturday", strict = false)
	public static class Saturday {

		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only the first slot and leaves the other five null.
		 */
		public Saturday(VideoTime time) {
			this.time = time;
		}

		public Saturday() {
		}

		/**
		 * Fills slots one to six in argument order. Null arguments are omitted from the output.
		 */
		public Saturday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

	/**
	 * Same layout as Monday. The sunday field of Schedule holds it.
	 */
	@Root(name = "sunday", strict = false)
	public static class Sunday {

		@Element(name = "time1", required = false)
		private VideoTime time;
		@Element(name = "time2", required = false)
		private VideoTime2 time2;
		@Element(name = "time3", required = false)
		private VideoTime3 time3;
		@Element(name = "time4", required = false)
		private VideoTime4 time4;
		@Element(name = "time5", required = false)
		private VideoTime5 time5;
		@Element(name = "time6", required = false)
		private VideoTime6 time6;

		/**
		 * Sets only the first slot and leaves the other five null.
		 */
		public Sunday(VideoTime time) {
			this.time = time;
		}

		public Sunday() {
		}

		/**
		 * Fills slots one to six in argument order. Null arguments are omitted from the output.
		 */
		public Sunday(VideoTime time, VideoTime2 time2, VideoTime3 time3, VideoTime4 time4, VideoTime5 time5, VideoTime6 time6) {
			this.time = time;
			this.time2 = time2;
			this.time3 = time3;
			this.time4 = time4;
			this.time5 = time5;
			this.time6 = time6;
		}

		public VideoTime getTime() {
			return time;
		}

		public VideoTime2 getTime2() {
			return time2;
		}

		public VideoTime3 getTime3() {
			return time3;
		}

		public VideoTime4 getTime4() {
			return time4;
		}

		public VideoTime5 getTime5() {
			return time5;
		}

		public VideoTime6 getTime6() {
			return time6;
		}

		public void setTime(VideoTime time) {
			this.time = time;
		}

		public void setTime2(VideoTime2 time2) {
			this.time2 = time2;
		}

		public void setTime3(VideoTime3 time3) {
			this.time3 = time3;
		}

		public void setTime4(VideoTime4 time4) {
			this.time4 = time4;
		}

		public void setTime5(VideoTime5 time5) {
			this.time5 = time5;
		}

		/**
		 * Replaces the sixth slot. Passing null removes the time6 element from the next write.
		 */
		public void setTime6(VideoTime6 time6) {
			this.time6 = time6;
		}

	}

}
