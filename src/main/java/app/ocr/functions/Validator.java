package app.ocr.functions;

import lang.Lambda;

public interface Validator extends Lambda {
}
