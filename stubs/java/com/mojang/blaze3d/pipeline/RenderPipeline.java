// Stand-in for Blaze3D's RenderPipeline: names a way of drawing (only passed along here).
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {}
