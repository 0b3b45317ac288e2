/*
 * Fixed-size grid of bytes stored row by row, addressed as x for column and y for row, and
 * printable as rows of 0, 1 or blank cells.
 */
package app.grid;

public final class ByteGrid {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte getCell(int x, int y) {
        return this.cells[y][x];
    }

    public void setCell(int x, int y, int value) {
        // The int is narrowed to a byte, so 200 is stored as -56.
        this.cells[y][x] = (byte)value;
    }

    public void setFlag(int x, int y, boolean flag) {
        this.cells[y][x] = (byte)(flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(this.width * 2 * this.height + 2);

        for (int y = 0; y < this.height; ++y) {
            byte[] row = this.cells[y];
            for (int x = 0; x < this.width; ++x) {
                byte cell = row[x];
                // Only 0 and 1 print as digits, and any other value prints as two spaces, so a
                // 2-by-1 grid holding 1 and 5 prints " 1", then two spaces and a newline.
                switch (cell) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    default:
                        builder.append("  ");
                }
            }
            builder.append('\n');
        }

        return builder.toString();
    }
}
