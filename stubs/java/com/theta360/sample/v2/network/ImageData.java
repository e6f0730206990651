// Stand-in for the THETA sample code's downloaded image (com.theta360.sample.v2.network.ImageData): the bytes and the
// camera pose read from the image's GPano XMP (0 where absent).
package com.theta360.sample.v2.network;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageData {
    private final byte[] rawData;
    private final Double yaw, pitch, roll;

    ImageData(byte[] rawData) {
        this.rawData = rawData;
        String text = rawData == null ? "" : new String(rawData, StandardCharsets.ISO_8859_1);
        yaw = pose(text, "PoseHeadingDegrees");
        pitch = pose(text, "PosePitchDegrees");
        roll = pose(text, "PoseRollDegrees");
    }

    private static Double pose(String text, String name) {
        Matcher m = Pattern.compile(name + "\\s*(?:=\\s*\"|>)\\s*(-?[0-9.]+)").matcher(text);
        return m.find() ? Double.valueOf(m.group(1)) : 0.0;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public Double getYaw() {
        return yaw;
    }

    public Double getPitch() {
        return pitch;
    }

    public Double getRoll() {
        return roll;
    }
}
