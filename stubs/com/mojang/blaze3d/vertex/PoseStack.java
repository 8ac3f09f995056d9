package com.mojang.blaze3d.vertex;

/** Stand-in for Minecraft's transform stack; nothing is rendered. */
public class PoseStack {

    public void pushPose() { }

    public void popPose() { }

    public void translate(float x, float y, float z) { }
}
