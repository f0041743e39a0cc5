/*
 * Generic envelope pairing a command name with a typed payload, written as command and content
 * child elements by Simple XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;

public class Body<T> {
    /**
     * No name given, so the element takes the field name, command.
     */
    @Element
    private String command;
    /**
     * Both elements use the default required setting, so a null command or content makes writing
     * fail.
     */
    @Element(name = "content")
    private T content;

    /**
     * Empty constructor so the framework can create an instance before filling its fields.
     */
    public Body(){}
    public Body(String command, T content) {
        this.command = command;
        this.content = content;
    }

    public String getCommand() {
        return command;
    }

    public T getContent() {
        return content;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Body{" +
                "command='" + command + '\'' +
                ", content=" + content +
                '}';
    }
}
