package app.ocr.functions;

import lang.Lambda;

public interface Mapper extends Lambda {
}
