// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: for each face of a box, which of its six bounds make each corner; corners run top-left, bottom-left, bottom-right, top-right seen from outside.
package net.minecraft.client.renderer;

import net.minecraft.core.Direction;

public enum FaceInfo {
    DOWN(new VertexInfo(Constants.f_108996_, Constants.f_108995_, Constants.f_108991_),
            new VertexInfo(Constants.f_108996_, Constants.f_108995_, Constants.f_108994_),
            new VertexInfo(Constants.f_108993_, Constants.f_108995_, Constants.f_108994_),
            new VertexInfo(Constants.f_108993_, Constants.f_108995_, Constants.f_108991_)),
    UP(new VertexInfo(Constants.f_108996_, Constants.f_108992_, Constants.f_108994_),
            new VertexInfo(Constants.f_108996_, Constants.f_108992_, Constants.f_108991_),
            new VertexInfo(Constants.f_108993_, Constants.f_108992_, Constants.f_108991_),
            new VertexInfo(Constants.f_108993_, Constants.f_108992_, Constants.f_108994_)),
    NORTH(new VertexInfo(Constants.f_108993_, Constants.f_108992_, Constants.f_108994_),
            new VertexInfo(Constants.f_108993_, Constants.f_108995_, Constants.f_108994_),
            new VertexInfo(Constants.f_108996_, Constants.f_108995_, Constants.f_108994_),
            new VertexInfo(Constants.f_108996_, Constants.f_108992_, Constants.f_108994_)),
    SOUTH(new VertexInfo(Constants.f_108996_, Constants.f_108992_, Constants.f_108991_),
            new VertexInfo(Constants.f_108996_, Constants.f_108995_, Constants.f_108991_),
            new VertexInfo(Constants.f_108993_, Constants.f_108995_, Constants.f_108991_),
            new VertexInfo(Constants.f_108993_, Constants.f_108992_, Constants.f_108991_)),
    WEST(new VertexInfo(Constants.f_108996_, Constants.f_108992_, Constants.f_108994_),
            new VertexInfo(Constants.f_108996_, Constants.f_108995_, Constants.f_108994_),
            new VertexInfo(Constants.f_108996_, Constants.f_108995_, Constants.f_108991_),
            new VertexInfo(Constants.f_108996_, Constants.f_108992_, Constants.f_108991_)),
    EAST(new VertexInfo(Constants.f_108993_, Constants.f_108992_, Constants.f_108991_),
            new VertexInfo(Constants.f_108993_, Constants.f_108995_, Constants.f_108991_),
            new VertexInfo(Constants.f_108993_, Constants.f_108995_, Constants.f_108994_),
            new VertexInfo(Constants.f_108993_, Constants.f_108992_, Constants.f_108994_));

    private final VertexInfo[] infos;

    FaceInfo(VertexInfo... infos) {
        this.infos = infos;
    }

    public static FaceInfo m_108984_(Direction direction) {
        return switch (direction) {
            case DOWN -> DOWN;
            case UP -> UP;
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case EAST -> EAST;
        };
    }

    public VertexInfo m_108982_(int index) {
        return infos[index];
    }

    /** Indices of a corner's x, y and z in the array of six bounds. */
    public static class VertexInfo {
        public final int f_108998_;
        public final int f_108999_;
        public final int f_109000_;

        VertexInfo(int x, int y, int z) {
            this.f_108998_ = x;
            this.f_108999_ = y;
            this.f_109000_ = z;
        }
    }

    /** Where each bound sits in the array of six: the index of the direction it faces. */
    public static final class Constants {
        public static final int f_108991_ = 3; // MAX_Z
        public static final int f_108992_ = 1; // MAX_Y
        public static final int f_108993_ = 5; // MAX_X
        public static final int f_108994_ = 2; // MIN_Z
        public static final int f_108995_ = 0; // MIN_Y
        public static final int f_108996_ = 4; // MIN_X
    }
}
