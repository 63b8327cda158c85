package app.ocr.functions;

import lang.Lambda;

public interface Source extends Lambda {
}
