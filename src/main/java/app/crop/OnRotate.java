/*
 * Asks for a rotation in degrees. update folds any value into 0..359, so -90 becomes 270.
 */
package app.crop;

import text.Strings;

public final class OnRotate extends CropEvent {
    public final int rotatedDegrees;

    public OnRotate(int i) {
        this.rotatedDegrees = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnRotate)) {
            return false;
        }
        if (this.rotatedDegrees == ((OnRotate) obj).rotatedDegrees) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is the raw degree value, so equal angles hash alike.
        return this.rotatedDegrees;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("OnRotate(rotatedDegrees=");
        return Strings.appendValue(sb, this.rotatedDegrees, ")");
    }
}
