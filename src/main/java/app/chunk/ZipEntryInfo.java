/*
 * Holds the metadata of one ZIP entry in final fields, with value semantics. equals compares every
 * field, using Arrays.equals so entries with equal header content in distinct arrays match.
 * hashCode mixes the same fields, so equal entries hash equally.
 */
package app.chunk;

import java.util.Arrays;

// Describes a single ZIP entry.
public final class ZipEntryInfo {

  public final String name;

  public final long size;

  public final int compressionMethod;

  public final boolean isPartial;

  public final boolean isEndOfArchive;

  public final byte[] headerBytes;

  public ZipEntryInfo(
      String name,
      long size,
      int compressionMethod,
      boolean isPartial,
      boolean isEndOfArchive,
      byte[] headerBytes) {
    this.name = name;
    this.size = size;
    this.compressionMethod = compressionMethod;
    this.isPartial = isPartial;
    this.isEndOfArchive = isEndOfArchive;
    this.headerBytes = headerBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZipEntryInfo) {
      ZipEntryInfo other = (ZipEntryInfo) o;
      return (name == null ? other.name == null : name.equals(other.name))
          && size == other.size
          && compressionMethod == other.compressionMethod
          && isPartial == other.isPartial
          && isEndOfArchive == other.isEndOfArchive
          && Arrays.equals(headerBytes, other.headerBytes);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from the name hash (0 for null), XOR 1000003, then for each later field multiplies by
    // 1000003 and XORs its hash; size folds its high and low 32 bits together, and booleans use
    // 1231 for true and 1237 for false, as Boolean.hashCode does.
    return ((((((name == null ? 0 : name.hashCode()) ^ 1000003) * 1000003
                                ^ (int) (size >>> 32 ^ size))
                            * 1000003
                        ^ compressionMethod)
                    * 1000003
                ^ (isPartial ? 1231 : 1237))
            * 1000003
        ^ (isEndOfArchive ? 1231 : 1237))
        * 1000003
        ^ Arrays.hashCode(headerBytes);
  }

  @Override
  public String toString() {
    // Arrays.toString gives "null" for a null array, so the output never fails on missing header
    // bytes.
    String valueOf = String.valueOf(Arrays.toString(headerBytes));
    String name = this.name;
    long size = this.size;
    int compressionMethod = this.compressionMethod;
    boolean isPartial = this.isPartial;
    boolean isEndOfArchive = this.isEndOfArchive;
    int length = String.valueOf(name).length();
    // 126 is the 85 characters of fixed label text plus worst-case widths of 20 for the long, 11
    // for the int and 5 for each boolean.
    StringBuilder sb = new StringBuilder(length + 126 + valueOf.length());
    sb.append("ZipEntry{name=");
    sb.append(name);
    sb.append(", size=");
    sb.append(size);
    sb.append(", compressionMethod=");
    sb.append(compressionMethod);
    sb.append(", isPartial=");
    sb.append(isPartial);
    sb.append(", isEndOfArchive=");
    sb.append(isEndOfArchive);
    sb.append(", headerBytes=");
    sb.append(valueOf);
    sb.append("}");
    return sb.toString();
  }
}
